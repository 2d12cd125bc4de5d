// Stand-in for the GroMore mediation bridge's Result (com.bykv.vk, shipped inside the CSJ/Pangle SDK), which Maven
// Central does not serve.
package com.bykv.vk.openvk.api.proto;

public interface Result {
    boolean isSuccess();
    int code();
    String message();
    ValueSet values();
}
