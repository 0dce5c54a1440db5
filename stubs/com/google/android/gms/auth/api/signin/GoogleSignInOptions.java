// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInOptions (the Sign-In SDK is not served here).
// Besides the public API, the project holds an inlined copy of GoogleSignInOptions.Builder that reads
// the SDK's own fields and scopes by their obfuscated names (b, c, e..j, k..o, s and the 10-value
// constructor); they are kept here under those names.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class GoogleSignInOptions {
    /** The SDK's scope constants: profile, email, openid, games_lite, games. */
    public static final Scope l = new Scope(Scopes.EMAIL);
    public static final Scope m = new Scope(Scopes.OPEN_ID);
    public static final Scope n = new Scope(Scopes.GAMES_LITE);
    public static final Scope o = new Scope(Scopes.GAMES);
    private static final Scope PROFILE = new Scope(Scopes.PROFILE);

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().requestId().requestProfile().build();
    /** DEFAULT_SIGN_IN under its obfuscated name. */
    public static final GoogleSignInOptions k = DEFAULT_SIGN_IN;

    public final int a;
    public final ArrayList<Scope> b;
    public final Account c;
    public final boolean d;
    public final boolean e;
    public final boolean f;
    public final String g;
    public final String h;
    public final ArrayList<Object> i;
    public final String j;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, java.util.Map<Integer, Object> extensions, String logSessionId) {
        this.a = version;
        this.b = scopes;
        this.c = account;
        this.d = idTokenRequested;
        this.e = serverAuthCodeRequested;
        this.f = forceCodeForRefreshToken;
        this.g = serverClientId;
        this.h = hostedDomain;
        this.i = extensions == null ? new ArrayList<>() : new ArrayList<>(extensions.values());
        this.j = logSessionId;
    }

    /** The SDK's extension-list-to-map helper. */
    public static HashMap<Integer, Object> s(List<Object> extensions) {
        HashMap<Integer, Object> map = new HashMap<>();
        if (extensions != null) {
            for (int index = 0; index < extensions.size(); index++) map.put(index, extensions.get(index));
        }
        return map;
    }

    public ArrayList<Scope> getScopes() { return new ArrayList<>(b); }

    public Account getAccount() { return c; }

    public boolean isIdTokenRequested() { return d; }

    public String getServerClientId() { return g; }

    public static final class Builder {
        private final HashSet<Scope> scopes = new HashSet<>();
        private Account account;
        private boolean idTokenRequested;
        private String serverClientId;

        public Builder() {}

        public Builder(GoogleSignInOptions options) {
            scopes.addAll(options.b);
            account = options.c;
            idTokenRequested = options.d;
            serverClientId = options.g;
        }

        public Builder requestId() {
            scopes.add(m);
            return this;
        }

        public Builder requestProfile() {
            scopes.add(PROFILE);
            return this;
        }

        public Builder requestEmail() {
            scopes.add(l);
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            if (this.serverClientId != null && !this.serverClientId.equals(serverClientId)) {
                throw new IllegalArgumentException("two different server client ids provided");
            }
            this.idTokenRequested = true;
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(3, new ArrayList<>(scopes), account, idTokenRequested, false, false,
                    serverClientId, null, null, null);
        }
    }
}
