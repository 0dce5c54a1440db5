package com.torrenex.batterychargealarm.flow.util;

/** Another name under which callers reach app.dialogs.FlowUtil (and its NoSwipeBehavior). */
public abstract class FlowUtil extends app.dialogs.FlowUtil {
}
