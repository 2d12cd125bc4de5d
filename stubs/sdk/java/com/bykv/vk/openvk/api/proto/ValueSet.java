// Stand-in for the GroMore mediation bridge's ValueSet (com.bykv.vk, shipped inside the CSJ/Pangle SDK), which Maven
// Central does not serve: keyed values handed across the bridge.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
}
