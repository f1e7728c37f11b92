/*
 * Holds a fixed integer identifier for the app name string resource.
 */
package us.renbenix.prettifyengine;

public final class ResourceIds {
    public static final class StringResources {
        public static final int app_name = 2131755056;
    }
}
