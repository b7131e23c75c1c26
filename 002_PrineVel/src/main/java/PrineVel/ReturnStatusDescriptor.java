package PrineVel;

/** The outcome a connector returns for a request: a status (0 success, below 0 failure) and a text. */
public class ReturnStatusDescriptor implements java.io.Serializable {
  private int status;
  private String errorString;

  public ReturnStatusDescriptor() {
  }

  public ReturnStatusDescriptor(int status, String errorString) {
    this.status = status;
    this.errorString = errorString;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getErrorString() {
    return errorString;
  }

  public void setErrorString(String errorString) {
    this.errorString = errorString;
  }
}
