package com.adventnet.utils.agent;

/**
 * Stand-in for AdventNet's AgentParamOptions: the agent's command line. The MIB file is the first
 * argument that is no option; without one it is "".
 */
public class AgentParamOptions {

    private String mibFile = "";

    public AgentParamOptions(String[] args) {
        if (args == null)
            return;
        for (String arg : args)
            if (!arg.startsWith("-")) {
                mibFile = arg;
                return;
            }
    }

    public String getMibFile() {
        return mibFile;
    }
}
