// Stand-in for the Facebook SDK's access token of the signed-in local account.
package com.facebook;

public class AccessToken {
}
