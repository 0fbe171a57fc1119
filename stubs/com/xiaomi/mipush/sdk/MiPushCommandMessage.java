// Stand-in for the Xiaomi (Mi) push SDK (com.xiaomi.mipush.sdk, not served by any registry): a command's result.
package com.xiaomi.mipush.sdk;

import java.util.Collections;
import java.util.List;

public class MiPushCommandMessage {
    private final String command;
    private final long resultCode;
    private final String reason;
    private final List<String> commandArguments;

    MiPushCommandMessage(String command, long resultCode, String reason, String argument) {
        this.command = command;
        this.resultCode = resultCode;
        this.reason = reason;
        this.commandArguments = argument == null ? Collections.emptyList() : Collections.singletonList(argument);
    }

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }
}
