/*
 * Unchecked exception for failed probe communication, so callers of sendCommand need no throws
 * clause.
 */
package de.qualaza.flprofichecktwo.communication;

public class ProbeCommunicationException extends RuntimeException {

    public ProbeCommunicationException(String message) {
        super(message);
    }

    public ProbeCommunicationException(String message, Throwable cause) {
        super(message, cause);
    }

}
