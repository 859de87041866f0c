/*
 * Pairs a product code with a stock quantity. DAOVentarepuesto_det.aumentaStock adds prr_stock to
 * the stored stock rather than replacing it.
 */
package Model;

/**
 * Stock of a spare part (productos_repuesto).
 */
public class Productos_repuestoVO {

    private String prr_codigo;
    /**
     * A negative value lowers the stock.
     */
    private double prr_stock;

    public String getPrr_codigo() {
        return prr_codigo;
    }

    public void setPrr_codigo(String prr_codigo) {
        this.prr_codigo = prr_codigo;
    }

    public double getPrr_stock() {
        return prr_stock;
    }

    public void setPrr_stock(double prr_stock) {
        this.prr_stock = prr_stock;
    }
}
