package us.renbenix.prettifyengine.util;

/**
 * Stands where the engine's auth info is decoded. The project keeps its encoded strings hidden:
 * nothing is decoded here, so no auth info ever loads.
 */
public final class CipherUtil {

    private CipherUtil() {
    }

    /**
     * @return null: no text is decoded
     */
    public static String decode(String encoded) {
        return null;
    }
}
