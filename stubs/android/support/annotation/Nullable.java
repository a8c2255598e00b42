// Stand-in for the support library's @Nullable marker.
package android.support.annotation;

public @interface Nullable {
}
