/*
 * Interface that adds no members to ApiDefinition.Client.
 */
package auth.signin;

import api.ApiDefinition;

public interface OptionsApi
    extends ApiDefinition.Client { }
