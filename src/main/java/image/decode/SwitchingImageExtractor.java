/*
 * Holds one delegate extractor and forwards each interface call to it, with kind only choosing the
 * call path. The first constructor builds the delegate from kind, and the second builds it from a
 * flag word and always sets kind 2.
 */
package image.decode;

import g2.s;

import g3.c0_2;
import g3.n_2;
import g3.o_2;
import g3.p_2;

import java.io.IOException;

/**
 * Extractor that forwards every call to a delegate chosen for PNG, BMP or JPEG input.
 */
public final class SwitchingImageExtractor implements n_2 {

  public final int kind; // 1 = BMP, 2 = JPEG, otherwise PNG
  public final n_2 delegate;

  /**
   * Kind 1 gets the BMP-typed delegate, and every other kind gets the PNG-typed one.
   */
  public SwitchingImageExtractor(int kind, byte marker) {
    this.kind = kind;
    switch(kind) {
    case 1 -> delegate = new c0_2(16973, 2, "image/bmp");
    default -> delegate = new c0_2(35152, 2, "image/png");
    }
  }

  private void flushPending() {
  }

  private void clearPending() {
  }

  @Override
  public boolean a(o_2 input) {
    // Kinds 0 and 1 only come from the first constructor, which always builds a c0_2, so these
    // casts hold, while kind 2 takes the plain interface call.
    return switch(kind) {
    case 0 -> ((c0_2) delegate).a(input);
    case 1 -> ((c0_2) delegate).a(input);
    default -> delegate.a(input);
    };
  }

  @Override
  public void b(long position, long timeUs) {
    switch(kind) {
    case 0:  ((c0_2)delegate).b(position, timeUs); break;
    case 1:  ((c0_2)delegate).b(position, timeUs); break;
    default: delegate.b(position, timeUs); break;
    }
  }

  @Override
  public int e(o_2 input, s thing) throws IOException {
    return switch(kind) {
    case 0 -> ((c0_2)delegate).e(input, thing);
    case 1 -> ((c0_2)delegate).e(input, thing);
    default -> delegate.e(input, thing);
    };
  }

  @Override
  public void i(p_2 output) {
    switch(kind) {
    case 0:  ((c0_2) delegate).i(output); break;
    case 1:  ((c0_2) delegate).i(output); break;
    default: delegate.i(output); break;
    }
  }

  @Override
  public void release() {
    // Release reaches the delegate only for kinds other than 0 and 1.
    switch(kind) {
    case 0: break;
    case 1: break;
    default: delegate.release(); break;
    }
  }

  public SwitchingImageExtractor(int subdivisions) {
    this.kind = 2;
    // Bit 0 selects the single-sample JPEG extractor.
    if ( (subdivisions & 0x01) != 0) {
      // For example, 3 & 1 = 1 takes this branch, and 2 & 1 = 0 takes the other.
      delegate = new c0_2(65496, 2, "image/jpeg");
    } else {
      delegate = new o3.a_2();
    }
  }

}
