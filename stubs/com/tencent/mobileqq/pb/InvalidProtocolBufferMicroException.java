/*
 * Checked, being a subclass of IOException.
 */
package com.tencent.mobileqq.pb;

import java.io.IOException;

/**
 * Stand-in for the host's protobuf parse failure (a checked exception).
 */
public class InvalidProtocolBufferMicroException extends IOException {
    public InvalidProtocolBufferMicroException(String message) {
        super(message);
    }
}
