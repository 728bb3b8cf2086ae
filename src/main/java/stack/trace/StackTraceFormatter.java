/*
 * Kotlin function object that turns a stack frame into a tab-indented "at" line, in the form
 * printed stack traces use; its single shared INSTANCE can be passed wherever frames are joined.
 */
package stack.trace;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class StackTraceFormatter extends Lambda<String> implements Function1<StackTraceElement, String> {

  public static final StackTraceFormatter INSTANCE = new StackTraceFormatter();

  public StackTraceFormatter() {
    // Arity 1 matches the Function1 interface this class implements.
    super(1);
  }

  @NotNull
  @Override
  public final String invoke(StackTraceElement stackTraceElement) {
    return "\tat " + stackTraceElement;
  }
}
