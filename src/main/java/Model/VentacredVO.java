/*
 * Holds one credit operation exactly as DAOVentacred.alta writes it to ventacre. Every field maps
 * to one venc_ column, with two exceptions: only the cedula of cliente is stored, and the four
 * rates of cotizaciondia fill four columns. Fields start at 0 or null, and alta writes them as
 * they are, so any unset field reaches the database as 0 or NULL.
 */
package Model;

/**
 * Credit operation (ventacre).
 */
public class VentacredVO {

    /**
     * alta writes this as venc_codigo without generating one. DAOVentacred.ultimoCod returns the
     * highest code already stored.
     */
    private int codigo;
    /**
     * Must be non-null and carry a cedula before alta, which reads getCedula from it.
     */
    private ClienteVO cliente;
    /**
     * Dates are plain strings passed to setObject, so the database receives them as text in the
     * caller's format.
     */
    private String fecha;
    private String fechacarga;
    private int numventa;
    private int tipoperacion;
    private int tipcobro;
    private int cobrador;
    private int cantcuota;
    private String fechaini;
    /**
     * interes, montoxcuo, totalcredit, entrega, saldo and inientrega go to the table unchanged.
     * This class derives none of them from the others.
     */
    private double interes;
    private double montoxcuo;
    private double totalcredit;
    private double entrega;
    /**
     * Written to venc_moneda as an int code.
     */
    private int moneda;
    private double saldo;
    private double inientrega;
    /**
     * Must be non-null before alta. A null here stops the insert inside its try block, and the
     * error is only printed.
     */
    private CotizacionVO cotizaciondia;
    private String fecentrega;
    /**
     * Written to venc_operacion_relacionada.
     */
    private int operacionRelacionada;
    private int empleado;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public ClienteVO getCliente() {
        return cliente;
    }

    public void setCliente(ClienteVO cliente) {
        this.cliente = cliente;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getFechacarga() {
        return fechacarga;
    }

    public void setFechacarga(String fechacarga) {
        this.fechacarga = fechacarga;
    }

    public int getNumventa() {
        return numventa;
    }

    public void setNumventa(int numventa) {
        this.numventa = numventa;
    }

    public int getTipoperacion() {
        return tipoperacion;
    }

    public void setTipoperacion(int tipoperacion) {
        this.tipoperacion = tipoperacion;
    }

    public int getTipcobro() {
        return tipcobro;
    }

    public void setTipcobro(int tipcobro) {
        this.tipcobro = tipcobro;
    }

    public int getCobrador() {
        return cobrador;
    }

    public void setCobrador(int cobrador) {
        this.cobrador = cobrador;
    }

    public int getCantcuota() {
        return cantcuota;
    }

    public void setCantcuota(int cantcuota) {
        this.cantcuota = cantcuota;
    }

    public String getFechaini() {
        return fechaini;
    }

    public void setFechaini(String fechaini) {
        this.fechaini = fechaini;
    }

    public double getInteres() {
        return interes;
    }

    public void setInteres(double interes) {
        this.interes = interes;
    }

    public double getMontoxcuo() {
        return montoxcuo;
    }

    public void setMontoxcuo(double montoxcuo) {
        this.montoxcuo = montoxcuo;
    }

    public double getTotalcredit() {
        return totalcredit;
    }

    public void setTotalcredit(double totalcredit) {
        this.totalcredit = totalcredit;
    }

    public double getEntrega() {
        return entrega;
    }

    public void setEntrega(double entrega) {
        this.entrega = entrega;
    }

    public int getMoneda() {
        return moneda;
    }

    public void setMoneda(int moneda) {
        this.moneda = moneda;
    }

    public double getSaldo() {
        return saldo;
    }

    public void setSaldo(double saldo) {
        this.saldo = saldo;
    }

    public double getInientrega() {
        return inientrega;
    }

    public void setInientrega(double inientrega) {
        this.inientrega = inientrega;
    }

    public CotizacionVO getCotizaciondia() {
        return cotizaciondia;
    }

    public void setCotizaciondia(CotizacionVO cotizaciondia) {
        this.cotizaciondia = cotizaciondia;
    }

    public String getFecentrega() {
        return fecentrega;
    }

    public void setFecentrega(String fecentrega) {
        this.fecentrega = fecentrega;
    }

    public int getOperacionRelacionada() {
        return operacionRelacionada;
    }

    public void setOperacionRelacionada(int operacionRelacionada) {
        this.operacionRelacionada = operacionRelacionada;
    }

    public int getEmpleado() {
        return empleado;
    }

    public void setEmpleado(int empleado) {
        this.empleado = empleado;
    }
}
