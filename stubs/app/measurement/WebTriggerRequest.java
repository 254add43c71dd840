// Stand-in for the ads library's web trigger registration request.
package app.measurement;

public class WebTriggerRequest {
}
