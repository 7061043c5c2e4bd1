package com.ishumei.smrtasr.core;

import com.ishumei.smrtasr.log.Logger;

/** The SDK's one logger. */
public class LogHolder {
    public static final Logger logger = new Logger();
}
