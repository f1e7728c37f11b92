/*
 * Keeps authorization data in a static field for the whole process: loadAuthInfo decodes the key
 * with CipherUtil, parses the JSON with Gson and stores the result, and the getters read whatever
 * was last stored.
 */
package us.renbenix.prettifyengine;

import com.google.gson.Gson;

import us.renbenix.prettifyengine.util.CipherUtil;
import us.renbenix.prettifyengine.entity.AuthenticateInfo;

public class AuthManager {

    public static AuthenticateInfo authInfo;

    public static void loadAuthInfo(String key) {
        try {
            String authInfoJson = CipherUtil.decode(key);
            Gson gson = new Gson();
            authInfo = gson.fromJson(authInfoJson, AuthenticateInfo.class);
        } catch (Exception e) {
            // Failures are only printed: the exception comes before the assignment, so authInfo
            // keeps its previous value and the getters return null and 0 if nothing was ever
            // loaded.
            e.printStackTrace();
        }
    }

    public static String getKey() {
        return authInfo != null ? authInfo.getKey() : null;
    }

    public static int getNs() {
        return authInfo != null ? authInfo.getNs() : 0;
    }
}
