// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInOptions (the Sign-In SDK is not served here).
// The project holds an inlined copy of GoogleSignInOptions.Builder(DEFAULT_SIGN_IN).requestIdToken(..).requestEmail().build()
// that reads the options through the SDK's public getters, plus two members the SDK keeps package-private (no public
// equivalent), kept here under their obfuscated names: h = hosted domain, s(..) = the extension-list-to-map helper;
// the 10-value constructor is what build() calls.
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
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(3,
            new ArrayList<>(Arrays.asList(new Scope(Scopes.OPEN_ID), new Scope(Scopes.PROFILE))), null, false, false, false, null, null, null, null);

    private final ArrayList<Scope> scopes;
    private final Account account;
    private final boolean serverAuthCodeRequested;
    private final boolean forceCodeForRefreshToken;
    private final String serverClientId;
    public final String h;
    private final ArrayList<Object> extensions;
    private final String logSessionId;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Integer, Object> extensions, String logSessionId) {
        this.scopes = scopes;
        this.account = account;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.h = hostedDomain;
        this.extensions = extensions == null ? new ArrayList<>() : new ArrayList<>(extensions.values());
        this.logSessionId = logSessionId;
    }

    /** A copy of the requested scopes, as the SDK returns it. */
    public ArrayList<Scope> getScopes() { return new ArrayList<>(scopes); }

    public Account getAccount() { return account; }

    public boolean isServerAuthCodeRequested() { return serverAuthCodeRequested; }

    public boolean isForceCodeForRefreshToken() { return forceCodeForRefreshToken; }

    public String getServerClientId() { return serverClientId; }

    public ArrayList<Object> getExtensions() { return extensions; }

    public String getLogSessionId() { return logSessionId; }

    public static HashMap<Integer, Object> s(List<Object> extensions) {
        HashMap<Integer, Object> map = new HashMap<>();
        if (extensions != null) {
            for (int index = 0; index < extensions.size(); index++) map.put(index, extensions.get(index));
        }
        return map;
    }
}
