/*
 * The annotation is kept at runtime so that RAdapter can read it by reflection when it creates a
 * holder.
 */
package com.solvimex.bilinxing.widget.baseAdapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The layout an RViewHolder class inflates.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RLayout {
    /**
     * A layout resource id, passed to LayoutInflater.inflate.
     */
    int value();
}
