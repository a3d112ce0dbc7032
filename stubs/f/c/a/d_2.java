package f.c.a;

import java.util.List;

/** Stand-in for the permission helper's callback (not served): a() granted, b() refused. */
public interface d_2 {
    void a(List<String> granted, boolean all);

    void b(List<String> refused, boolean never);
}
