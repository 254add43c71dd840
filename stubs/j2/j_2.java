// Stand-in for the billing client's result.
package j2;

public class j_2 {
    public int responseCode;
    public String debugMessage = "";
}
