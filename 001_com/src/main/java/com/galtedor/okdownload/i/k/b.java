package com.galtedor.okdownload.i.k;

import androidx.annotation.NonNull;

import com.galtedor.okdownload.i.h.f;

import java.io.InputStream;

/**
 * One fetch step: reads at most one buffer from the input, passes the bytes to the sink under this
 * block index and adds the count to the chain. The buffer size comes from task.p() once, at
 * construction.
 */
public class b implements d_2 {
    private final byte[] b;
    private final int d;
    private final com.galtedor.okdownload.i.g.a_2 f;
    private final com.galtedor.okdownload.c e_3;
    private final InputStream a;
    private final com.galtedor.okdownload.i.j.d_2 c_3;

    public b(int blockIndex, @NonNull InputStream input, @NonNull com.galtedor.okdownload.i.j.d_2 sink, com.galtedor.okdownload.c task) {
        this.d = blockIndex;
        this.a = input;
        this.b = new byte[task.p()];
        this.c_3 = sink;
        this.e_3 = task;
        this.f = com.galtedor.okdownload.e.j().b();
    }

    @Override
    public long a(f chain) throws com.galtedor.okdownload.i.i.c, com.galtedor.okdownload.i.i.d_2 {
        try {
            if (chain.d().e()) {
                throw com.galtedor.okdownload.i.i.c.a;
            }
            com.galtedor.okdownload.e.j().f().a(chain.j());
            int read = this.a.read(this.b);
            // At end of stream -1 is returned, and nothing is written or counted.
            if (read == -1) {
                return read;
            }
            this.c_3.a(this.d, this.b, read);
            long fetched = read;
            chain.a(fetched);
            if (this.f.a(this.e_3)) {
                chain.b();
            }
            return fetched;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any exception, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
