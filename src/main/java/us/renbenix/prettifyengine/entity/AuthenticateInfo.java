package us.renbenix.prettifyengine.entity;

/**
 * The engine's auth info, read by AuthManager from its JSON form.
 */
public class AuthenticateInfo {
    private String key;
    private int ns;

    public String getKey() {
        return key;
    }

    public int getNs() {
        return ns;
    }
}
