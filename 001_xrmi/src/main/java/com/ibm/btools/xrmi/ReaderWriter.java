/*
 * A countdown gate: read blocks until write has been called as many times as the constructor's
 * count, then every waiting reader is released together.
 */
package com.ibm.btools.xrmi;

public class ReaderWriter {
    private int m_writes;

    public ReaderWriter(int writers) {
        m_writes = writers;
    }

    synchronized void read() {
        try {
            while (m_writes > 0) {
                wait();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    synchronized void write() {
        --m_writes;
        if (m_writes == 0) {
            notifyAll();
        }
    }
}
