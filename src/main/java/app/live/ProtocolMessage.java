/*
 * Annotation retained at runtime that marks a type with a message ID and a ProtocolType, so
 * reflection can read both while the program runs.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProtocolMessage {
    int msgId();
    ProtocolType type();
}
