/*
 * Holds one row of ventarepuesto_cab. DAOVentarepuesto_cab.buscaVentarepuesto_cab fills every
 * field from the column of the same name. delete writes back only ver_borrado and the four fields
 * after it, keyed by ver_codigo. FImprimirTicket reads the sale fields to print the invoice. A
 * header that was created and never filled keeps ver_codigo 0, which is what a failed lookup
 * returns.
 */
package Model;

/**
 * Header of a spare-part sale (ventarepuesto_cab).
 */
public class Ventarepuesto_cabVO {

    /**
     * Key of the row. delete uses it in its WHERE clause, so it must be set before deleting.
     */
    private int ver_codigo;
    /**
     * FImprimirTicket trims it and uses it both to find the client and as the printed RUC.
     */
    private String ver_cedula;
    private String ver_chasis;
    private String ver_chasisdetalle;
    /**
     * Kept and printed as the text the database returns, never parsed.
     */
    private String ver_fecha;
    private String ver_observacion;
    private String ver_factura;
    private int ver_comisionempleado;
    /**
     * Code passed to DAOEmpresa.buscaEmpresa; the ticket prints that company's name in upper case.
     */
    private int ver_empresa;
    private int ver_idapodo;
    /**
     * On the ticket, 2 prints DOLARES and any other value prints GUARANIES.
     */
    private int ver_moneda;
    /**
     * On the ticket, 0 prints CONTADO and any other value prints CREDITO.
     */
    private int ver_tipo;
    private double ver_total;
    /**
     * Not a filter: buscaVentarepuesto_cab returns the header whatever this field holds.
     */
    private int ver_borrado;
    private int ver_usuarioborrado;
    private String ver_pcborrado;
    /**
     * delete writes this text exactly as given and does not fill in the current date itself.
     */
    private String ver_fechasctborrado;
    private String ver_motivoborrado;

    public int getVer_codigo() {
        return ver_codigo;
    }

    public void setVer_codigo(int ver_codigo) {
        this.ver_codigo = ver_codigo;
    }

    public String getVer_cedula() {
        return ver_cedula;
    }

    public void setVer_cedula(String ver_cedula) {
        this.ver_cedula = ver_cedula;
    }

    public String getVer_chasis() {
        return ver_chasis;
    }

    public void setVer_chasis(String ver_chasis) {
        this.ver_chasis = ver_chasis;
    }

    public String getVer_chasisdetalle() {
        return ver_chasisdetalle;
    }

    public void setVer_chasisdetalle(String ver_chasisdetalle) {
        this.ver_chasisdetalle = ver_chasisdetalle;
    }

    public String getVer_fecha() {
        return ver_fecha;
    }

    public void setVer_fecha(String ver_fecha) {
        this.ver_fecha = ver_fecha;
    }

    public String getVer_observacion() {
        return ver_observacion;
    }

    public void setVer_observacion(String ver_observacion) {
        this.ver_observacion = ver_observacion;
    }

    public String getVer_factura() {
        return ver_factura;
    }

    public void setVer_factura(String ver_factura) {
        this.ver_factura = ver_factura;
    }

    public int getVer_comisionempleado() {
        return ver_comisionempleado;
    }

    public void setVer_comisionempleado(int ver_comisionempleado) {
        this.ver_comisionempleado = ver_comisionempleado;
    }

    public int getVer_empresa() {
        return ver_empresa;
    }

    public void setVer_empresa(int ver_empresa) {
        this.ver_empresa = ver_empresa;
    }

    public int getVer_idapodo() {
        return ver_idapodo;
    }

    public void setVer_idapodo(int ver_idapodo) {
        this.ver_idapodo = ver_idapodo;
    }

    public int getVer_moneda() {
        return ver_moneda;
    }

    public void setVer_moneda(int ver_moneda) {
        this.ver_moneda = ver_moneda;
    }

    public int getVer_tipo() {
        return ver_tipo;
    }

    public void setVer_tipo(int ver_tipo) {
        this.ver_tipo = ver_tipo;
    }

    public double getVer_total() {
        return ver_total;
    }

    public void setVer_total(double ver_total) {
        this.ver_total = ver_total;
    }

    public int getVer_borrado() {
        return ver_borrado;
    }

    public void setVer_borrado(int ver_borrado) {
        this.ver_borrado = ver_borrado;
    }

    public int getVer_usuarioborrado() {
        return ver_usuarioborrado;
    }

    public void setVer_usuarioborrado(int ver_usuarioborrado) {
        this.ver_usuarioborrado = ver_usuarioborrado;
    }

    public String getVer_pcborrado() {
        return ver_pcborrado;
    }

    public void setVer_pcborrado(String ver_pcborrado) {
        this.ver_pcborrado = ver_pcborrado;
    }

    public String getVer_fechasctborrado() {
        return ver_fechasctborrado;
    }

    public void setVer_fechasctborrado(String ver_fechasctborrado) {
        this.ver_fechasctborrado = ver_fechasctborrado;
    }

    public String getVer_motivoborrado() {
        return ver_motivoborrado;
    }

    public void setVer_motivoborrado(String ver_motivoborrado) {
        this.ver_motivoborrado = ver_motivoborrado;
    }
}
