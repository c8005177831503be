/*
 * Minimal view of an admission that exposes only its start time.
 */
package com.beldavik.model.data.layer;

import java.util.Date;

public interface AdmissionLayer {
  Date getStartingAt();
}
