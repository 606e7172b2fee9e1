package stat;

/**
 * The type of StatUploader's uploader, the part that sends stat items to a server. StatUploader
 * refuses to flush or add items while it is unset.
 */
public class Uploader {
}
