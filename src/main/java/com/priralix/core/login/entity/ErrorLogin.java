package com.priralix.core.login.entity;

import com.priralix.network.entity.ErrorCommon;

/**
 * A login error reply; it has the shape of every other error reply.
 */
public class ErrorLogin extends ErrorCommon {
}
