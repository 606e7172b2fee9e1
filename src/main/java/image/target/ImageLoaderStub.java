/*
 * Empty class with no fields, methods or declared constructor.
 */
package image.target;

public class ImageLoaderStub {
}
