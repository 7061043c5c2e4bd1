/* Stand-in for the gavin asyncstarter Task (com.gavin.asyncstarter, not on Maven Central): a start-up job;
   needWait tells whether start-up waits for it. */
package com.gavin.asyncstarter.task;

public abstract class Task implements Runnable {

    public boolean needWait() {
        return false;
    }
}
