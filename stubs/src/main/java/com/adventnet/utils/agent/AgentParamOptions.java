package com.adventnet.utils.agent;

/**
 * Stand-in for AdventNet's AgentParamOptions: the agent's command line. The MIB file is given as
 * "-m file" or as the first argument that is no option; without one it is "".
 */
public class AgentParamOptions {

    private String mibFile = "";

    public AgentParamOptions(String[] args) {
        if (args == null)
            return;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-m") && i + 1 < args.length) {
                mibFile = args[++i];
                return;
            }
            if (!args[i].startsWith("-")) {
                mibFile = args[i];
                return;
            }
        }
    }

    public String getMibFile() {
        return mibFile;
    }
}
