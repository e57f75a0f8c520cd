// Stand-in for NetworkBench's (APM) NBSTraceUnit: only the type of the activities' traceUnit field.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
