/*
 * Holds the app's custom permission name as a string constant.
 */
package uni.UNI30FF611;

public final class Manifest {
    public static final class permission {
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "uni.UNI30FF611.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
