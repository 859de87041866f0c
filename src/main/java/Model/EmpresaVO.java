package Model;

/**
 * Company printed on the notes (empresa).
 */
public class EmpresaVO {

    private String emp_empresa;

    public String getEmp_empresa() {
        return emp_empresa;
    }

    public void setEmp_empresa(String emp_empresa) {
        this.emp_empresa = emp_empresa;
    }
}
