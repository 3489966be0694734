/*
 * Has no fields or methods, so it carries no data of its own.
 */
package com.priralix.core.login.entity;

public class UserExecute {
}
