// Stand-in for miuix.autodensity's density-switch interface (MIUI SDK, not served; callers name
// it g_2). s() answers whether auto density applies to the implementing component.
package miuix.autodensity;

public interface g_2 {
    boolean s();
}
