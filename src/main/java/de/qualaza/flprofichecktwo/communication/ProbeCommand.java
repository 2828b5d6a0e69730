package de.qualaza.flprofichecktwo.communication;

/**
 * Each constant's name is the literal text sent to the probe, so renaming a constant changes the
 * wire command.
 */
public enum ProbeCommand {
    VER,
    SNRS,
    ADC(2),

    QUO,
    QUO1,
    QUO2,

    FMI,
    FMG,
    TEMP,

    EKAKT,
    EKN(4),
    EKQ1(4),
    EKQ2(4),
    EKF1(4),
    EKF2(4),

    MMODE,
    FMODE,
    DAFMODE,

    STIME,

    MINFT,
    MAXFT,

    DAFI1,
    DAFF1,

    DAFI2,
    DAFF2,

    FILTERS(2),
    NMAX,
    DINP0,
    LBOT,
    LTOP,

    SAVE
    ;

    /**
     * Creates a new ProbeCommand with name and the given number of arguments. Name is the same as toString().
     *
     * @param argCount Number of expected arguments.
     */
    ProbeCommand(int argCount) {
    }

    ProbeCommand() {
    }

    public String getCommandName() {
        return name();
    }
}
