/*
 * Binds the argument matchers recorded by Mockito to one invocation. It pulls the pending matchers
 * from storage, checks their count against the call's argument count, and wraps both in an
 * InvocationMatcher that prints as the invocation itself.
 */
package org.powermock.api.mockito.internal.invocation;

import java.util.List;

import org.mockito.exceptions.Reporter;
import org.mockito.internal.invocation.InvocationMatcher;
import org.mockito.internal.invocation.MatchersBinder;
import org.mockito.internal.matchers.LocalizedMatcher;
import org.mockito.internal.progress.ArgumentMatcherStorage;
import org.mockito.invocation.Invocation;

public class PowerMockMatchersBinder extends MatchersBinder {
    @Override
    public InvocationMatcher bindMatchers(ArgumentMatcherStorage invocatioMatchersStorage, final Invocation invocation) {
        // Pulling consumes the stored matchers, so each binding takes only the matchers recorded
        // for this call.
        List<LocalizedMatcher> matchers = invocatioMatchersStorage.pullLocalizedMatchers();
        this.validateMatchers(invocation, matchers);
        return new InvocationMatcher(invocation, matchers) {
            // Prints just the invocation rather than the matcher's default text.
            @Override
            public String toString() {
                return invocation.toString();
            }
        };
    }

    private void validateMatchers(Invocation invocation, List<LocalizedMatcher> matchers) {
        // An empty list is accepted as a call with plain values; otherwise every argument needs a
        // matcher, so two matchers on a three-argument call are reported as invalid use.
        if(!matchers.isEmpty()) {
            int size = matchers.size();
            int expectedArgs = invocation.getArguments().length;
            if(expectedArgs != size) {
                (new Reporter()).invalidUseOfMatchers(expectedArgs, matchers);
            }

        }
    }
}
