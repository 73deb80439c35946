/*
 * Collects two emergency contacts for a loan application and submits them before opening
 * LoanNextActivity. Each contact has a name, a relationship and a phone number. Names and phones
 * are typed into EditTexts. Each relationship is picked from a centered popup whose buttons write
 * a display label into the relationship TextView and a code into relationOne or relationTwo.
 * relationIndex records which contact the popup was opened for. The next button is disabled on
 * press and re-enabled on every validation failure and on a failed request, so it stays disabled
 * only while a request is pending or after success.
 */
package cn.brivenix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.EmergencyContactParam;
import cn.brivenix.data.param.PhoneParam;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.https.commons.Response;
import cn.brivenix.utils.IdCardValidate;
import cn.brivenix.utils.PatternMatch;

import java.util.ArrayList;

public class MyLoanActivity extends BaseActivity {

    @Bind(R.id.contacts_one)
    EditText contactsOne;
    @Bind(R.id.relationship_one)
    TextView relationshipOne;
    @Bind(R.id.phone_one)
    EditText phoneOne;
    @Bind(R.id.contacts_two)
    EditText contactsTwo;
    @Bind(R.id.relationship_two)
    TextView relationshipTwo;
    @Bind(R.id.phone_two)
    EditText phoneTwo;
    @Bind(R.id.loan_next)
    Button loanNext;
    @Bind(R.id._title_et)
    TextView TitleEt;

    /**
     * Rebuilt on each successful validation: cleared, then filled with exactly two PhoneParam
     * entries in contact order, and handed to the request as param.persons.
     */
    private ArrayList<PhoneParam> persons = new ArrayList<>();
    /**
     * Snapshots of the field text taken at the start of validateAndSubmit; they do not follow
     * later typing.
     */
    private String nameOne, phoneNoOne, nameTwo, phoneNoTwo;//联系人一：nameOne,phoneNoOne 联系人二：nameTwo,phoneNoTwo，
    /**
     * Set by onViewClicked just before showRelationPopup and read by the popup handlers at click
     * time; any value other than 1 or 2 makes a choice only dismiss the popup.
     */
    int relationIndex;//联系关系 1=联系人一  2=联系人二
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id.textView2)
    TextView textView2;
    /**
     * Null until a popup choice is made, and validation treats null or empty as unselected. Each
     * holds the code of the last choice; for example, choosing the friend button for contact two
     * sets relationTwo to "13".
     */
    String relationOne, relationTwo;//relationOne联系人一关系  relationTwo联系人二关系
    /**
     * Refreshed from BaseService's userInfo on every validation so both contact phones can be
     * compared against it.
     */
    private String registeredPhone;//registeredPhone注册手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myloan);
        // Binding must follow setContentView so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        TitleEt.setText("我要借款");

    }

    //点击空白软件盘消失
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every touch, including touches on the fields themselves. Each call hides the
        // keyboard by that view's window token, and the event still reaches its target through
        // super.
        hideKeyboard(this, contactsOne);
        hideKeyboard(this, relationshipOne);
        hideKeyboard(this, phoneOne);
        hideKeyboard(this, contactsTwo);
        hideKeyboard(this, relationshipTwo);
        hideKeyboard(this, phoneTwo);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 紧急联系人信息提交
     */
    private void validateAndSubmit() {
        registeredPhone = BaseService.getInstance().userInfo.phoneNo;
        nameOne = contactsOne.getText().toString();
        phoneNoOne = phoneOne.getText().toString();
        nameTwo = contactsTwo.getText().toString();
        phoneNoTwo = phoneTwo.getText().toString();
        // Format checks are computed up front but consulted only after every emptiness check, so
        // an empty second name is reported before a malformed first phone number.
        boolean isMobile = PatternMatch.getInstance().isMobileNo(phoneNoOne);
        boolean isTwoMobile = PatternMatch.getInstance().isMobileNo(phoneNoTwo);
        boolean isrealname = IdCardValidate.isChineseName(nameOne);
        boolean isTwoName = IdCardValidate.isChineseName(nameTwo);

        // Only the first failing check is reported, either by focusing the field and setting an
        // error or by showing a toast. Every failure branch re-enables the next button, which
        // onViewClicked disabled before calling here.
        if (nameOne.equals("")) {
            contactsOne.requestFocus();
            contactsOne.setError(getString(R.string.input_name));
            loanNext.setEnabled(true);
        } else if (!isrealname) {
            contactsOne.requestFocus();
            contactsOne.setError("请输入正确中文名字");
            loanNext.setEnabled(true);
        } else if (relationOne == null || relationOne.equals("")) {
            relationshipOne.requestFocus();
            relationshipOne.setError(getString(R.string.input_relation));
            loanNext.setEnabled(true);
        } else if (phoneNoOne.equals("")) {
            phoneOne.requestFocus();
            phoneOne.setError(getString(R.string.input_phone));
            loanNext.setEnabled(true);
        } else if (nameTwo.equals("")) {
            contactsTwo.requestFocus();
            contactsTwo.setError(getString(R.string.input_name));
            loanNext.setEnabled(true);
        } else if (!isTwoName) {
            contactsTwo.requestFocus();
            contactsTwo.setError("请输入正确中文名字");
            loanNext.setEnabled(true);
        } else if (relationTwo == null || relationTwo.equals("")) {
            relationshipTwo.requestFocus();
            relationshipTwo.setError(getString(R.string.input_relation));
            loanNext.setEnabled(true);
        } else if (phoneNoTwo.equals("")) {
            phoneTwo.requestFocus();
            phoneTwo.setError(getString(R.string.input_phone));
            loanNext.setEnabled(true);
        } else if (!isMobile) {
            phoneOne.requestFocus();
            phoneOne.setError("您输入的手机号有误，请认真输入");
            loanNext.setEnabled(true);
        } else if (!isTwoMobile) {
            phoneTwo.requestFocus();
            phoneTwo.setError("您输入的手机号有误，请认真输入");
            loanNext.setEnabled(true);
        } else if (nameOne.equals(nameTwo)) {
            Toast.makeText(this, "紧急联系人姓名冲突，请认真检查", Toast.LENGTH_SHORT).show();
            loanNext.setEnabled(true);
        } else if (registeredPhone.equals(phoneNoOne)) {
            Toast.makeText(this, "联系人电话不能与注册手机号相同，请重新输入", Toast.LENGTH_SHORT).show();
            loanNext.setEnabled(true);
        } else if (registeredPhone.equals(phoneNoTwo)) {
            Toast.makeText(this, "联系人电话不能与注册手机号相同，请重新输入", Toast.LENGTH_SHORT).show();
            loanNext.setEnabled(true);
        } else if (phoneNoOne.equals(phoneNoTwo)) {
            Toast.makeText(this, "紧急联系人电话冲突，请认真检查", Toast.LENGTH_SHORT).show();
            loanNext.setEnabled(true);
        } else {
            // Clearing keeps the list at two entries when validation passes again after a failed
            // request.
            persons.clear();
            PhoneParam person1 = new PhoneParam();
            person1.name = nameOne;
            person1.phoneNo = phoneNoOne;
            person1.relation = relationOne;
            persons.add(person1);
            PhoneParam person2 = new PhoneParam();
            person2.name = nameTwo;
            person2.phoneNo = phoneNoTwo;
            person2.relation = relationTwo;
            persons.add(person2);

            // The request carries the logged-in customer's id, the two contacts and a new BaseVo
            // as its data field.
            final EmergencyContactParam param = new EmergencyContactParam();
            param.custId = BaseService.getInstance().userInfo.custId;
            param.persons = persons;
            param.data = new BaseVo();
            NetReq netReq = new NetReq(this);
            netReq.request(param, new NetReq.NetCall<BaseParam>() {
                @Override
                public void onSuccess(BaseParam data) {
                    // The button is not re-enabled on success, so it is still disabled if the user
                    // returns to this screen.
                    Intent it = new Intent(MyLoanActivity.this, LoanNextActivity.class);
                    startActivity(it);
                }

                @Override
                public void onFailure(Response response) {
                    // The parent failure handling runs first; re-enabling the button afterwards
                    // lets the user retry.
                    super.onFailure(response);
                    loanNext.setEnabled(true);
                }
            });


        }
    }

    //点击空白隐藏Input键盘
    public void hideKeyboard(Context ctx, View view) {
        // Hiding by window token works for any view, not only editable ones. HIDE_NOT_ALWAYS
        // leaves the keyboard up if it was shown with SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Both relationship views share one popup. relationIndex is set before the popup opens so the
     * chosen button knows which contact to update.
     */
    @OnClick({R.id.relationship_one, R.id._title_left, R.id.relationship_two, R.id.loan_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relationship_one://选择联系一关系
                relationIndex = 1;
                showRelationPopup();
                break;
            case R.id.relationship_two://联系人二关系选择
                relationIndex = 2;
                showRelationPopup();
                break;
            case R.id.loan_next:
                // Disabled before validation so repeated taps cannot send twice; validateAndSubmit
                // is responsible for enabling it again on failure.
                loanNext.setEnabled(false);
                validateAndSubmit();
                break;
            case R.id._title_left://返回按钮
                onBackPressed();
                break;
        }
    }

    //联系关系选择Popup
    public void showRelationPopup() {
        // A fresh layout and popup are created on each call. The inherited showPopupWindow returns
        // the window so every handler can dismiss it.
        View view = View.inflate(this, R.layout.relationship_pop, null);
        Button relationshipParent = (Button) view.findViewById(R.id.relationship_parent);//父子父女关系
        Button relationshipChildren = (Button) view.findViewById(R.id.relationship_children);
        Button relationshipRelatives = (Button) view.findViewById(R.id.relationship_relatives);//亲属关系
        Button relationshipLovers = (Button) view.findViewById(R.id.relationship_lovers);//恋人关系
        Button relationshipClassmate = (Button) view.findViewById(R.id.relationship_classmate);//同学同事关系
        Button relationshipFriend = (Button) view.findViewById(R.id.relationship_friend);//朋友关系
        Button relationshipOther = (Button) view.findViewById(R.id.relationship_other);//其他关系
        final PopupWindow pop = showPopupWindow(view, Gravity.CENTER);
        // Each handler follows the same pattern: copy its button's own label into the current
        // contact's relationship TextView, store that button's fixed code, then dismiss. Labels
        // come from the layout and codes are hard-coded, so changing a button's text does not
        // change what is sent.
        relationshipParent.setOnClickListener(new View.OnClickListener() {//选择父子父女关系
            @Override
            public void onClick(View v) {
                if (relationIndex == 1) {
                    relationshipOne.setText(relationshipParent.getText().toString());
                    relationOne = "03";
                } else if (relationIndex == 2) {
                    relationshipTwo.setText(relationshipParent.getText().toString());
                    relationTwo = "03";
                }
                pop.dismiss();
            }
        });

        // Stores "04", a separate code from the parent button's "03", although both fill the same
        // field.
        relationshipChildren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (relationIndex == 1) {
                    relationshipOne.setText(relationshipChildren.getText().toString());
                    relationOne = "04";
                } else if (relationIndex == 2) {
                    relationshipTwo.setText(relationshipChildren.getText().toString());
                    relationTwo = "04";
                }
                pop.dismiss();
            }
        });

        relationshipRelatives.setOnClickListener(new View.OnClickListener() {//亲属关系
            @Override
            public void onClick(View v) {
                if (relationIndex == 1) {
                    relationshipOne.setText(relationshipRelatives.getText().toString());
                    relationOne = "05";
                } else if (relationIndex == 2) {
                    relationshipTwo.setText(relationshipRelatives.getText().toString());
                    relationTwo = "05";
                }
                pop.dismiss();
            }
        });

        relationshipLovers.setOnClickListener(new View.OnClickListener() {//恋人关系
            @Override
            public void onClick(View v) {
                if (relationIndex == 1) {
                    relationshipOne.setText(relationshipLovers.getText().toString());
                    relationOne = "11";
                } else if (relationIndex == 2) {
                    relationshipTwo.setText(relationshipLovers.getText().toString());
                    relationTwo = "11";
                }
                pop.dismiss();
            }
        });

        relationshipClassmate.setOnClickListener(new View.OnClickListener() {//同学同事
            @Override
            public void onClick(View v) {
                if (relationIndex == 1) {
                    relationshipOne.setText(relationshipClassmate.getText().toString());
                    relationOne = "06";
                } else if (relationIndex == 2) {
                    relationshipTwo.setText(relationshipClassmate.getText().toString());
                    relationTwo = "06";
                }
                pop.dismiss();
            }
        });

        relationshipFriend.setOnClickListener(new View.OnClickListener() {//朋友关系
            @Override
            public void onClick(View v) {
                if (relationIndex == 1) {
                    relationshipOne.setText(relationshipFriend.getText().toString());
                    relationOne = "13";
                } else if (relationIndex == 2) {
                    relationshipTwo.setText(relationshipFriend.getText().toString());
                    relationTwo = "13";
                }
                pop.dismiss();
            }
        });

        // Same pattern with code "09"; this is the last of the seven choices the layout offers.
        relationshipOther.setOnClickListener(new View.OnClickListener() {//其它关系
            @Override
            public void onClick(View v) {
                if (relationIndex == 1) {
                    relationshipOne.setText(relationshipOther.getText().toString());
                    relationOne = "09";
                } else if (relationIndex == 2) {
                    relationshipTwo.setText(relationshipOther.getText().toString());
                    relationTwo = "09";
                }
                pop.dismiss();
            }
        });
    }
}
