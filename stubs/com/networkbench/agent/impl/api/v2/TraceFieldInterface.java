// Stand-in for NetworkBench's (APM) TraceFieldInterface: the activities implement it and define none of
// its methods, so the stand-in is empty.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
