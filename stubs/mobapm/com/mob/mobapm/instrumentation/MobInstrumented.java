// Stand-in for MobAPM's com.mob.mobapm.instrumentation.MobInstrumented: a plain marker annotation
// (the APM instrumentation it stands for does not run here).
package com.mob.mobapm.instrumentation;

public @interface MobInstrumented {
}
