// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInOptions (the Sign-In SDK is not served here).
// The project holds an inlined copy of GoogleSignInOptions.Builder(DEFAULT_SIGN_IN).requestIdToken(..).requestEmail().build()
// that reads the SDK's own fields and constants by their obfuscated names; they are kept here under those names:
// k = DEFAULT_SIGN_IN; scopes l = email, m = openid, n = games_lite, o = games; fields b = scopes, c = account,
// e/f = server-auth-code flags, g = server client id, h = hosted domain, i = extensions, j = log session id;
// s(i) = the SDK's extension-list-to-map helper; the 10-value constructor is what build() calls.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    public static final Scope l = new Scope(Scopes.EMAIL);
    public static final Scope m = new Scope(Scopes.OPEN_ID);
    public static final Scope n = new Scope(Scopes.GAMES_LITE);
    public static final Scope o = new Scope(Scopes.GAMES);

    public static final GoogleSignInOptions k = new GoogleSignInOptions(3,
            new ArrayList<>(Arrays.asList(m, new Scope(Scopes.PROFILE))), null, false, false, false, null, null, null, null);

    public final ArrayList<Scope> b;
    public final Account c;
    public final boolean e;
    public final boolean f;
    public final String g;
    public final String h;
    public final ArrayList<Object> i;
    public final String j;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Integer, Object> extensions, String logSessionId) {
        this.b = scopes;
        this.c = account;
        this.e = serverAuthCodeRequested;
        this.f = forceCodeForRefreshToken;
        this.g = serverClientId;
        this.h = hostedDomain;
        this.i = extensions == null ? new ArrayList<>() : new ArrayList<>(extensions.values());
        this.j = logSessionId;
    }

    public static HashMap<Integer, Object> s(List<Object> extensions) {
        HashMap<Integer, Object> map = new HashMap<>();
        if (extensions != null) {
            for (int index = 0; index < extensions.size(); index++) map.put(index, extensions.get(index));
        }
        return map;
    }
}
