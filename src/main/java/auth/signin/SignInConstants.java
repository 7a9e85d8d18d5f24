/*
 * Exposes the sign-in client factory through a static field that is assigned once when the class
 * initializes.
 */
package auth.signin;

import api.ApiDefinition;

import auth.AuthClient;

import com.google.android.gms.common.api.Scope;

public final class SignInConstants {
  public static final ApiDefinition.ClientFactory<AuthClient, DefaultOptions> API;

  static {
    API = new SignInClientFactory();
    // These Scope objects are created and then dropped; no field keeps them.
    new Scope("profile");
    new Scope("email");
  }
}
