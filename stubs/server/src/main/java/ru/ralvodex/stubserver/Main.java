// Stand-in for the app's server (which cannot be had): entry point.
package ru.ralvodex.stubserver;

public final class Main {
    private Main() {
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. Stop it with {@link Server#stop()}. */
    public static Server start(int port) {
        return Server.start(port);
    }

    public static void main(String[] args) {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Switips stand-in server: " + server.url());
        System.out.println("  GraphQL  POST " + server.url() + "/query");
        System.out.println("  V1       " + server.url() + "/api/v1/app/  (demo: /api/v1/app/demo/)");
        System.out.println("  V2       " + server.url() + "/app/v2/");
        System.out.println("  Backend  " + server.url() + "/rest/v1/ ; Analytics " + server.url() + "/analytics/transaction");
    }
}
