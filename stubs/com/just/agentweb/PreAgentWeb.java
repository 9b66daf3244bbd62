// Stand-in for AgentWeb's PreAgentWeb: builds the AgentWeb once and loads the URL.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb.CommonBuilder config;
    private AgentWeb agentWeb;

    PreAgentWeb(AgentWeb.CommonBuilder config) { this.config = config; }

    /** Builds the web view once. */
    public PreAgentWeb ready() {
        if (agentWeb == null) agentWeb = new AgentWeb(config);
        return this;
    }

    public AgentWeb go(String url) {
        ready();
        if (url != null) agentWeb.getUrlLoader().loadUrl(url);
        return agentWeb;
    }
}
