// Stand-in for the CSJ/Pangle ad SDK's PersonalizationPrompt, which Maven Central does not serve.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
    private final String name;

    public PersonalizationPrompt(String name) { this.name = name; }

    public String getName() { return name; }
}
