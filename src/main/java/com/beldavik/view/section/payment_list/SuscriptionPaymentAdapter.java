/*
 * Backs the subscription payment list. Rows are SuscriptionPaymentLayer items, each shown with a
 * caption, an amount and a pay button that is hidden once the item is paid. Rows only grow through
 * add and are all dropped at once by clearAll. A tap on a row, or on its pay button, hands the
 * listener the item at the row's current position.
 */
package com.beldavik.view.section.payment_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beldavik.R;
import com.beldavik.model.data.layer.SuscriptionPaymentLayer;

import java.util.ArrayList;

public class SuscriptionPaymentAdapter extends RecyclerView.Adapter<SuscriptionPaymentAdapter.ViewHolder> {

  public interface SuscriptionPaymentPayListener {
    void onSuscriptionPaymentClickListener(SuscriptionPaymentLayer suscriptionPaymentLayer);

    void onSuscriptionPaymentPayListener(SuscriptionPaymentLayer suscriptionPayment);
  }

  private final Context context;
  private final SuscriptionPaymentPayListener listener;
  /**
   * Positions in this list are the adapter positions that the holders' click handlers use to find
   * their item.
   */
  private final ArrayList<SuscriptionPaymentLayer> items = new ArrayList<>();

  public SuscriptionPaymentAdapter(Context context, SuscriptionPaymentPayListener listener) {
    this.context = context;
    this.listener = listener;
  }

  public void add(ArrayList<SuscriptionPaymentLayer> suscriptionPayments) {
    // The old size, read before addAll, is the first new position. With 10 rows and 5 added,
    // positions 10 to 14 are announced as inserted, and the existing rows are not rebound.
    int start = items.size();
    items.addAll(suscriptionPayments);
    notifyItemRangeInserted(start, suscriptionPayments.size());
  }

  public void clearAll() {
    items.clear();
    notifyDataSetChanged();
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_suscription_payment, parent, false));
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    SuscriptionPaymentLayer item = items.get(position);
    holder.textViewCaption.setText(item.getCaption());
    holder.textViewAmount.setText(item.getAmount());
    // Holders are recycled, so visibility is set both ways on every bind; paid rows use GONE,
    // which removes the button from the layout.
    holder.buttonPay.setVisibility(item.isPaid() ? View.GONE : View.VISIBLE);
  }

  @Override public int getItemCount() {
    return items.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.textViewSuscriptionPaymentCaption) TextView textViewCaption;
    @BindView(R.id.textViewSuscriptionPaymentAmount) TextView textViewAmount;
    @BindView(R.id.buttonSuscriptionPaymentPay) View buttonPay;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The position is read when the tap happens, not captured at bind time, so the item
          // matches where the row sits now.
          listener.onSuscriptionPaymentClickListener(items.get(getAdapterPosition()));
        }
      });
    }

    @OnClick(R.id.buttonSuscriptionPaymentPay)
    void onPayClick() {
      listener.onSuscriptionPaymentPayListener(items.get(getAdapterPosition()));
    }
  }
}
