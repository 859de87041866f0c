package Model;

/**
 * Control panel: the name of the ticket printer (pancontrol).
 */
public class PanControlVO {

    private String pc_implegalRecibo;

    public String getPc_implegalRecibo() {
        return pc_implegalRecibo;
    }

    public void setPc_implegalRecibo(String pc_implegalRecibo) {
        this.pc_implegalRecibo = pc_implegalRecibo;
    }
}
