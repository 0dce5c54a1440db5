/*
 * Holds one token string. Equality and hashing depend on that field alone, and two null tokens
 * compare as equal.
 */
package app.config;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;


public final class AuthToken {
    
  public String token;

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof AuthToken)) {
      return false;
    }
    AuthToken other = (AuthToken) o;
    return Objects.equal(token, other.token);
  }

  @Override
  public final int hashCode() {
    // A one-element array hash equals 31 + token.hashCode(), or 31 when token is null.
    return Arrays.hashCode(
        new Object[] {
          token,
        });
  }
  
  @Override
  public final String toString() {
    Objects.ToStringHelper formatter = Objects.toStringHelper(this);
    formatter.add("token", token);
    return formatter.toString();
  }
}
