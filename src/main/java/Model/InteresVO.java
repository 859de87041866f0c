/*
 * Holds the rate read by DAOInteres.buscaInt; it stays 0 when no row was read.
 */
package Model;

/**
 * Interest rate (interes).
 */
public class InteresVO {

    private double interes;

    public double getInteres() {
        return interes;
    }

    public void setInteres(double interes) {
        this.interes = interes;
    }
}
